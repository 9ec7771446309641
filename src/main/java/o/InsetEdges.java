package o;

/** Inset sizes in pixels on each edge. */
public final class InsetEdges {
    public static final InsetEdges NONE = new InsetEdges(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetEdges(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
