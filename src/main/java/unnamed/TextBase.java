package unnamed;

public class TextBase {
    /**
     * The int argument is ignored; both constructors build the same empty base.
     */
    public TextBase(int i) {
        super();
    }

    public TextBase() {
        super();
    }
}
