// Stand-in for a page-script SDK that is not served: the scripts that a session serves, by id.
package session;

import java.util.Map;

public class SessionContext {
    private final Map<String, ScriptResource> scriptResources;

    public SessionContext(Map<String, ScriptResource> scriptResources) {
        this.scriptResources = scriptResources;
    }

    public Map<String, ScriptResource> getScriptResources() {
        return scriptResources;
    }
}
