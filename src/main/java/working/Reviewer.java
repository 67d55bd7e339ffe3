package working;
public class Reviewer {
    private String name;

    public Reviewer (String name) {
	this.name = name;
    }

    // If s is ready, the review raises a document action event for this
    // reviewer; otherwise it raises a program action event.

    public void review (Software s) {
 	if (s.isReady()) {
	    Working working = Working.aspectOf();
	    working.beforeafter$14();
	    working.before$11(this, s);
	    working.beforeafter$15();
	    working.relaspecttm$4$body();
	    softwareOk(s);
	} else {
	    Working working = Working.aspectOf();
	    working.beforeafter$19();
	    working.before$16(this, s);
	    working.beforeafter$20();
	    working.relaspecttm$5$body();
	    softwareNotOk(s);
	}         
    }

    public void softwareOk (Software s) {}
    public void softwareNotOk (Software s) {}

    public String toString () { 
	return "Reviewer:   " + name; 
    }
}
