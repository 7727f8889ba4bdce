package jogoGraphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

import java.util.Random;

import jogoModel.Jogo;

/**
 * A 3x3 sliding puzzle over a picture. The board array index is the cell (row-major) and the Jogo
 * in it is the piece shown there. One piece of the picture is left out as the blank: the first
 * (top-left) one when blankFirst is non-zero, the last (bottom-right) one when it is 0.
 * Touches are not consumed here: the activity forwards its own touches to press, drag and release.
 */
public class JogoView extends View {

    /**
     * All index math assumes a square SIZE by SIZE board with row-major cells.
     */
    private static final int SIZE = 3;
    private static final int CELLS = SIZE * SIZE;
    private static final int SHUFFLE_MOVES = 200;

    /**
     * Public and read on every blank lookup, so changing it mid-game changes which piece is the
     * blank.
     */
    public int blankFirst = 1;

    private Bitmap image;
    private Jogo[] tiles;
    /**
     * Set once the board is solved; every move is refused until loadGame.
     */
    private boolean locked;

    // Drag state: the pressed cell (-1 for none), the unit step from it toward the blank, the
    // window position of the press and how far the tile has been pulled (0 to one cell).
    private int pressedCell = -1;
    private int dragDirX;
    private int dragDirY;
    private float pressX;
    private float pressY;
    private float dragOffset;

    private final Random random = new Random();
    /**
     * Bitmap filtering smooths the pieces when scaled to the cell size.
     */
    private final Paint tilePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint darkLine = new Paint();
    private final Paint lightLine = new Paint();
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    /**
     * Reused buffer for getLocationInWindow so press allocates nothing.
     */
    private final int[] location = new int[2];

    public JogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // A dark and a light line together keep the tile edges visible over any picture colour.
        float lineWidth = Math.max(1f, getResources().getDisplayMetrics().density);
        darkLine.setStyle(Paint.Style.STROKE);
        darkLine.setStrokeWidth(lineWidth);
        darkLine.setColor(Color.argb(170, 0, 0, 0));
        lightLine.setStyle(Paint.Style.STROKE);
        lightLine.setStrokeWidth(lineWidth);
        lightLine.setColor(Color.argb(170, 255, 255, 255));
    }

    public void setImagemSelecionadaJogo(int drawableId) {
        // Replaces the picture the tiles are cut from; the board itself is unchanged.
        image = BitmapFactory.decodeResource(getResources(), drawableId);
        invalidate();
    }

    public Bitmap getCurrentImage() {
        return image;
    }

    /**
     * Null tiles start a new shuffled board; otherwise the saved board is used and
     * stays locked only if it is already solved. The chronometer is run by the activity.
     */
    public void loadGame(Jogo[] tiles, int blankFirst, Chronometer timer) {
        // Must be the value the saved tiles were played with, or another piece becomes the blank.
        this.blankFirst = blankFirst;
        // A drag on the old board must not carry over to the new one.
        clearDrag();

        if (tiles != null) {
            // A shallow copy is enough: Jogo's home is final, so tiles cannot change.
            this.tiles = tiles.clone();
            // A saved board that is already solved stays finished.
            locked = isSolved();
        } else {
            this.tiles = new Jogo[CELLS];
            for (int i = 0; i < CELLS; i++) {
                // Every tile at its home is the solved board, the start the shuffle needs.
                this.tiles[i] = new Jogo(i);
            }
            shuffle();
            locked = false;
        }

        invalidate();
    }

    public Jogo[] getTiles() {
        // A copy, so callers cannot rearrange the board.
        return tiles.clone();
    }

    public void resume() {
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSolved() {
        if (tiles == null) {
            return false;
        }
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i].getHome() != i) {
                return false;
            }
        }
        return true;
    }

    /** Direction codes: 0 up, 1 down, 2 left, 3 right. */
    public void moveBlank(int dir) {
        // Unknown direction codes move nothing; the tile beside the blank slides opposite to dir.
        if (locked || tiles == null) {
            return;
        }
        clearDrag();
        if (swapBlank(dir)) {
            afterMove();
        }
    }

    public void press(float x, float y) {
        // Cleared first so a refused press leaves no old drag behind.
        clearDrag();
        if (locked || tiles == null) {
            return;
        }

        float cell = cellSize();
        // Zero before layout, when there is no board to hit.
        if (cell <= 0) {
            return;
        }

        // The activity's coordinates are window coordinates; make them relative to the board.
        getLocationInWindow(location);
        float boardX = x - location[0] - boardLeft(cell);
        float boardY = y - location[1] - boardTop(cell);
        // Checked before the int cast, which would turn -0.5 into column 0.
        if (boardX < 0 || boardY < 0) {
            return;
        }
        int col = (int) (boardX / cell);
        int row = (int) (boardY / cell);
        if (col >= SIZE || row >= SIZE) {
            return;
        }

        int pressed = row * SIZE + col;
        int blank = blankCell();
        // Only a tile next to the blank can be dragged.
        if (!isAdjacent(pressed, blank)) {
            return;
        }

        pressedCell = pressed;
        // Unit step toward the blank, e.g. pressed cell 4 with the blank at 5 gives (1, 0).
        dragDirX = blank % SIZE - col;
        dragDirY = blank / SIZE - row;
        pressX = x;
        pressY = y;
    }

    public void drag(float x, float y) {
        if (locked || pressedCell < 0) {
            return;
        }
        // Only the movement along the axis toward the blank counts.
        float along = (x - pressX) * dragDirX + (y - pressY) * dragDirY;
        // Clamped so the tile stays between its cell and the blank.
        dragOffset = Math.max(0f, Math.min(along, cellSize()));
        invalidate();
    }

    public void release(float x, float y) {
        // Kept before clearDrag resets pressedCell to -1.
        int pressed = pressedCell;
        clearDrag();
        if (locked || tiles == null || pressed < 0) {
            return;
        }

        int blank = blankCell();
        // The tile moves on any release, even a tap with no drag; the release position is not
        // used.
        if (isAdjacent(pressed, blank)) {
            swap(pressed, blank);
            afterMove();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tiles == null || image == null) {
            return;
        }
        float cell = cellSize();
        if (cell <= 0) {
            return;
        }

        float left = boardLeft(cell);
        float top = boardTop(cell);
        for (int i = 0; i < tiles.length; i++) {
            // The pressed tile is skipped here and drawn last.
            if (i != pressedCell) {
                drawTile(canvas, i, left, top, cell, 0f, 0f);
            }
        }
        // The dragged tile goes last so it is drawn over its neighbours.
        if (pressedCell >= 0) {
            drawTile(canvas, pressedCell, left, top, cell,
                    dragDirX * dragOffset, dragDirY * dragOffset);
        }
    }

    private void drawTile(Canvas canvas, int cellIndex, float left, float top, float cell,
            float offsetX, float offsetY) {
        int piece = tiles[cellIndex].getHome();
        // The blank piece is never drawn, leaving the gap.
        if (piece == blankPiece()) {
            return;
        }

        int width = image.getWidth();
        int height = image.getHeight();
        int pieceRow = piece / SIZE;
        int pieceCol = piece % SIZE;
        // Multiplying before dividing keeps the last edge at the full size: width 100 gives
        // columns 0-33, 33-66 and 66-100.
        src.set(pieceCol * width / SIZE, pieceRow * height / SIZE,
                (pieceCol + 1) * width / SIZE, (pieceRow + 1) * height / SIZE);

        float x = left + (cellIndex % SIZE) * cell + offsetX;
        float y = top + (cellIndex / SIZE) * cell + offsetY;
        dst.set(x, y, x + cell, y + cell);
        // A non-square picture is stretched, since each piece fills a square cell.
        canvas.drawBitmap(image, src, dst, tilePaint);

        float w = darkLine.getStrokeWidth();
        // Strokes are centred on the rectangle, so a half-width inset keeps the dark line inside
        // the tile; the light line sits one width inside it.
        canvas.drawRect(x + w / 2, y + w / 2, x + cell - w / 2, y + cell - w / 2, darkLine);
        canvas.drawRect(x + w * 1.5f, y + w * 1.5f, x + cell - w * 1.5f, y + cell - w * 1.5f, lightLine);
    }

    private float cellSize() {
        // The board fits the shorter side, e.g. 600 by 900 gives 200 px cells.
        return Math.min(getWidth(), getHeight()) / (float) SIZE;
    }

    // The square board is centred in the view.
    private float boardLeft(float cell) {
        // Centred offset, e.g. 600 by 900 gives left 0 and top (900 - 600) / 2 = 150.
        return (getWidth() - cell * SIZE) / 2f;
    }

    private float boardTop(float cell) {
        return (getHeight() - cell * SIZE) / 2f;
    }

    private int blankPiece() {
        // blankFirst 0 makes piece 8, the bottom-right one, the blank.
        return blankFirst != 0 ? 0 : CELLS - 1;
    }

    private int blankCell() {
        int blank = blankPiece();
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i].getHome() == blank) {
                return i;
            }
        }
        // -1 when no tile holds the blank piece; isAdjacent rejects it.
        return -1;
    }

    private static boolean isAdjacent(int a, int b) {
        if (a < 0 || b < 0) {
            return false;
        }
        // Needs row and column distance summing to 1: cells 2 and 3 differ by one index but are
        // three apart.
        return Math.abs(a / SIZE - b / SIZE) + Math.abs(a % SIZE - b % SIZE) == 1;
    }

    // The cell next to the given one in that direction, or -1 at the board's edge.
    private static int neighbour(int cell, int dir) {
        int row = cell / SIZE;
        int col = cell % SIZE;
        switch (dir) {
        case 0: row--; break;
        case 1: row++; break;
        case 2: col--; break;
        case 3: col++; break;
        default: return -1;
        }
        if (row < 0 || row >= SIZE || col < 0 || col >= SIZE) {
            return -1;
        }
        return row * SIZE + col;
    }

    /**
     * Returns false at the edge, leaving the board unchanged.
     */
    private boolean swapBlank(int dir) {
        int blank = blankCell();
        int target = neighbour(blank, dir);
        if (target < 0) {
            return false;
        }
        swap(blank, target);
        return true;
    }

    private void swap(int a, int b) {
        Jogo tile = tiles[a];
        tiles[a] = tiles[b];
        tiles[b] = tile;
    }

    // Random legal blank moves from the solved board keep it solvable; a move never undoes the
    // one before it (dir ^ 1 is the opposite direction), and a solved result is shuffled again.
    private void shuffle() {
        do {
            int last = -1;
            int moves = 0;
            while (moves < SHUFFLE_MOVES) {
                int dir = random.nextInt(4);
                // last ^ 1 pairs 0 with 1 and 2 with 3; rejected and edge moves do not count
                // toward the 200.
                if (last >= 0 && dir == (last ^ 1)) {
                    continue;
                }
                if (swapBlank(dir)) {
                    last = dir;
                    moves++;
                }
            }
        } while (isSolved());
    }

    private void afterMove() {
        if (isSolved()) {
            // Only loadGame clears the lock again.
            locked = true;
        }
        invalidate();
    }

    private void clearDrag() {
        // Redraw only if the tile was drawn away from its cell.
        boolean wasDragged = dragOffset != 0f;
        pressedCell = -1;
        dragDirX = 0;
        dragDirY = 0;
        dragOffset = 0f;
        if (wasDragged) {
            invalidate();
        }
    }
}
