package cache;

public class Main {
    public static void main (String[] args) {
	String first = "first", second = "second", one = "one", two = "two";
	associate(first, one);
	associate(second, two);
	System.out.println("create(first) = " + Cache.create(first));
	System.out.println("create(second) = " + Cache.create(second));
	System.out.println("create(first) again = " + Cache.create(first));

	associate(first, one);
	associate(second, two);
	release(first, one);
	System.out.println("release(first, one); create(first) = " + Cache.create(first));
	invalidate();
	System.out.println("invalidate(); create(second) = " + Cache.create(second));
    }

    // Cache.associate(key, value) as woven: the call, then the after-returning
    // advice between entry and exit, and the body.

    static Cache associate (Object key, String value) {
	Cache c = Cache.associate(key, value);
	Cache cache = Cache.aspectOf();
	cache.beforeafter$5();
	cache.afterReturning$2(key, value, c);
	cache.beforeafter$6();
	cache.tracematch$1$body();
	return c;
    }

    // Cache.release(key, value) and Cache.invalidate() as woven: the before
    // advice, then the call.

    static void release (Object key, String value) {
	Cache cache = Cache.aspectOf();
	cache.beforeafter$5();
	cache.before$3(key, value);
	cache.beforeafter$6();
	cache.tracematch$1$body();
	Cache.release(key, value);
    }

    static void invalidate () {
	Cache cache = Cache.aspectOf();
	cache.beforeafter$5();
	cache.before$4();
	cache.beforeafter$6();
	cache.tracematch$1$body();
	Cache.invalidate();
    }
}
