/*
 * Models a programmer whose work on a Software raises its counter by one.
 */
package working;
public class Programmer {
    private String name;

    public Programmer (String name) {
	this.name = name;
    }

    public String toString () { 
	return "Programmer: " + name; 
    }

    public void program (Software s) {
	s.incCounter();
    }

}
