package unnamed;

/**
 * A screen whose toolbar fades in as its content scrolls under it.
 */
public interface ToolbarScrollHost {

    int getHeaderHeight();

    void setToolbarTitleAlpha(float newAlpha);

    void setToolbarBackgroundAlpha(int newAlpha);
}
