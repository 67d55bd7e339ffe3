/*
 * Tracks work done on a named piece of software; isReady becomes true after the eleventh
 * incCounter call.
 */
package working;
public class Software {
    private String name;

    public Software (String name) {
	this.name = name;
    }

    public String toString () { 
	return "Software: " + name; 
    }

    public void incCounter () {
	counter++;
    }

    private int counter = 0;

    public boolean isReady () {
	return counter > 10;
    }
}
