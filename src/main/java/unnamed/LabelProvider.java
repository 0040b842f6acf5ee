package unnamed;

public interface LabelProvider extends FileAcceptor {
    /**
     * As a backup strategy of the file printer: true when the live log file should be rotated,
     * which is when accept takes it.
     */
    default boolean shouldRotate(java.io.File file) {
        return accept(file);
    }

    int getItemCount();

    String formatLabel(int i, String str);
}
