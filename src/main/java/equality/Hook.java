/*
 * Adds pairs of Bit values to the shared equality relation after matching two-argument calls. It
 * uses one instance, created when the class loads.
 */
package equality;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

import ral.util.SimpleStaticRel;

@Aspect
public class Hook {
    /**
     * Taken from Equality's aspect instance when this Hook is built; every recorded pair is added
     * here.
     */
    SimpleStaticRel<Bit, Bit> equality = Equality.aspectOf();

    private static Throwable initFailureCause;
    public static Hook ajc$perSingletonInstance;

    static {
        try {
            postClinit();
        }
        catch (Throwable ex) {
            // Kept so that aspectOf can report why no instance exists.
            initFailureCause = ex;
        }
    }
    Hook() {}

    /**
     * Runs after any call whose two arguments are Bits, except a call to Equality.associate.
     */
    @After(value="(call(* !Equality.associate(..)) && args(b1, b2))", argNames="b1,b2")
    public void ajc$after$Hook$1$553576e9 (Bit b1, Bit b2) {        
        equality.add(b1, b2);
    }

    public static Hook aspectOf () {
        // Null only when postClinit threw while the class was loading.
        if (ajc$perSingletonInstance == null)
            throw new NoAspectBoundException("Hook", initFailureCause);
        return ajc$perSingletonInstance;
    }
    public static boolean hasAspect () {
        if (ajc$perSingletonInstance != null) return true;
        return false;
    }
    private static void postClinit() {
        ajc$perSingletonInstance = new Hook();
    }
}
