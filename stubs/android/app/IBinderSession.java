// Stand-in for a hidden Android interface that the Android 15 framework jar lacks; only
// MundoServiceConnection's third connected overload names it.
package android.app;

public interface IBinderSession {
}
