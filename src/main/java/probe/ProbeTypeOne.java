/*
 * Empty class; AppCodeTest expects it as ClassNameRegistry's first canonical name.
 */
package probe;

public class ProbeTypeOne {
}
