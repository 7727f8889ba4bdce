/*
 * Empty class; AppCodeTest expects it as ClassNameRegistry's second canonical name.
 */
package probe;

public class ProbeTypeTwo {
}
