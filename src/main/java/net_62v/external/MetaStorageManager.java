package net_62v.external;

import android.os.RemoteException;

import java.io.File;

import core.CommonUtils;
import core.HostEnvironment;
import core.IStorageManager;
import core.ServiceProviders;

/**
 * Static entry points that forward to the storage service provider or build per-app data
 * directories from the host context.
 */
@SuppressWarnings("all")
public final class MetaStorageManager {
  @Deprecated
  public static void setExternalRootDirectory(String str) throws RemoteException {
    ((IStorageManager) ServiceProviders.storage.get()).setExternalRootDirectory(str);
  }

  public static String obtainAppExternalStorageDir(String str) {
    return ((IStorageManager) ServiceProviders.storage.get()).getExternalStorageDir(str);
  }

  public static File obtainAppDataDir(String str, String str2) {
    return CommonUtils.appDataDir(HostEnvironment.context, str, str2);
  }

  /**
   * Same as the String overload with the int written in decimal, so 10 becomes "10".
   */
  public static File obtainAppDataDir(String str, int i) {
    String valueOf = String.valueOf(i);
    return CommonUtils.appDataDir(HostEnvironment.context, str, valueOf);
  }
}
