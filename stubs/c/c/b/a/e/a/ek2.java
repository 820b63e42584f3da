package c.c.b.a.e.a;

import android.os.RemoteException;

/** Stand-in for the AdMob SDK's native ad loader builder (ad services are not rebuilt). */
public interface ek2 {

    void C1(i5 nativeListener) throws RemoteException;

    void N2(q2 options) throws RemoteException;

    void z1(si2 adListener) throws RemoteException;

    sj2 E2() throws RemoteException;
}
