/*
 * Stores a name set at construction and reports it through toString.
 */
package working;
public class Documenter {
    
    private String name;
    
    public Documenter(String name) {
        this.name = name;
    }
    
    /**
     * A null name appears as the text null.
     */
    public String toString() {
        return "Documenter: " + this.name;
    }
    
    public void document(Software program) {
        return;
    }
}
