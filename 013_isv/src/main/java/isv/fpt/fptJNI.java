package isv.fpt;

public class fptJNI {
    static {
	// Loaded once when the class is first used, before any native call can run.
	System.loadLibrary("fptJNI");
    }
    // Native entry point provided by the fptJNI library
    public static native int fpt_main(String[] args);

}
