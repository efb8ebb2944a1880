package protect;

import go.Seq;

/**
 * Android provides a native API for calling "protect" on a socket, ensuring that all further traffic
 * on that socket will not flow over a VPN tunnel.  This package allows Go code to call that API.
 */
public abstract class Protect {

  private Protect() {} // uninstantiable

  public static void touch() {}

  private static native void _init();
  static {
    // This must run before _init, because the native method is only bound once the shared
    // libraries are loaded.
    Seq.touch(); // for loading the shared libraries
    _init();
  }

  private static final class proxyProtector implements Seq.Proxy, Protector {
    private final int refnum;
    
    /**
     * Adds a Go-side reference before handing the number out again, so the Go object outlives this
     * use.
     */
    @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
    }
    
    /**
     * Tracking ties the Go object's lifetime to this proxy.
     */
    proxyProtector(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public native String getResolvers();
    
    @Override public native boolean protect(int p0);
    
  }
  
}
