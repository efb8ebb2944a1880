/*
 * Declares Java proxies for Go tunnel and listener objects. Each proxy holds an int reference
 * number and forwards its interface methods to native implementations. Loading the class runs a
 * static block that touches Seq, Intra and Doh before calling _init, so their setup is done first.
 */
package tunnel;

import doh.Doh;
import doh.Summary;
import doh.Token;
import doh.Transport;

import go.Seq;

import intra.Intra;
import intra.TCPSocketSummary;
import intra.UDPSocketSummary;

/** Native bindings for the tunnel package. */
public abstract class Tunnel {

  private Tunnel() {} // uninstantiable

  /**
   * The body is empty; calling it only forces this class to load, which runs the static block
   * below.
   */
  public static void touch() {}

  private static native void _init();
  static {
    // Seq must be touched before any native call here, since it loads the shared libraries those
    // calls need.
    Seq.touch(); // for loading the shared libraries
    // Touching Intra and Doh runs their static initializers before this package's _init.
    Intra.touch();
    Doh.touch();
    _init();
  }

  private static final class proxyTunnel implements Seq.Proxy, Tunnel_ {
    
    /**
     * Identifies the Go object this proxy stands for; being final, the proxy never switches
     * objects.
     */
    private final int refnum;
    
    @Override public final int incRefnum() {
      // Passes the count change to Seq.incGoRef first, then returns the same refnum.
      Seq.incGoRef(refnum, this);
      return refnum;
    }
    
    /**
     * The refnum and this proxy go to Seq.trackGoRef here, so each proxy is registered from the
     * moment it is built.
     */
    proxyTunnel(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public native void disconnect();
    
    @Override public native boolean isConnected();
    
    @Override public native long write(byte[] p0) throws Exception;
    
  }
  private static final class proxyOutlineTunnel implements Seq.Proxy, OutlineTunnel {
    
    private final int refnum;
    
    @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
    }
    
    proxyOutlineTunnel(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public native void disconnect();
    
    @Override public native boolean isConnected();
    
    @Override public native boolean updateUDPSupport();
    
    @Override public native long write(byte[] p0) throws Exception;
    
  }
  /**
   * Follows the same refnum pattern as proxyTunnel, adding the DNS and HTTPS-split setters.
   */
  private static final class proxyIntraTunnel implements Seq.Proxy, IntraTunnel {
    
    private final int refnum;
    
    @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
    }
    
    proxyIntraTunnel(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public native void disconnect();
    
    @Override public native Transport getDNS();
    
    @Override public native boolean isConnected();
    
    @Override public native void setAlwaysSplitHTTPS(boolean p0);
    
    @Override public native void setDNS(Transport p0);
    
    @Override public native long write(byte[] p0) throws Exception;
    
  }
  private static final class proxyIntraListener implements Seq.Proxy, IntraListener {
    
    private final int refnum;
    
    @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
    }
    
    proxyIntraListener(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /** Implements the method from TCPListener. */
    @Override public native void onTCPSocketClosed(TCPSocketSummary p0);
    
    /** Implements the method from UDPListener. */
    @Override public native void onUDPSocketClosed(UDPSocketSummary p0);
    
    /** Implements the method from Listener. */
    @Override public native Token onQuery(String p0);
    
    @Override public native void onResponse(Token p0, Summary p1);
    
  }
  
}
