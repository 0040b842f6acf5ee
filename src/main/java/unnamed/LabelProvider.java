package unnamed;

public interface LabelProvider extends FileAcceptor {
    int getItemCount();

    String formatLabel(int i, String str);
}
