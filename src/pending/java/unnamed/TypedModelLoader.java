package unnamed;

import java.io.File;

/**
 * Type 0 loads byte arrays, type 1 data:image strings, and any other type loads Files.
 */
public final class TypedModelLoader implements gc1 {
    public final byte type;
    public final Object dependency;

    public TypedModelLoader(Object obj, byte type) {
        this.type = type;
        this.dependency = obj;
    }

    @Override
    public final boolean a(Object model) {
        // Type 0 and other types cast the model instead of testing it, so a model of the wrong
        // class throws ClassCastException rather than returning false.
        switch (this.type) {
            case 0:
                byte[] data = (byte[]) model;
                return true;
            case 1:
                return model.toString().startsWith("data:image");
            default:
                File file = (File) model;
                return true;
        }
    }

    @Override
    public final fc1 b(Object model, int width, int height, rj1 options) {
        // dependency must match the branch: kg for types 0 and 1, t80 otherwise.
        switch (this.type) {
            case 0:
                byte[] data = (byte[]) model;
                return new fc1(new dh1(data), new w81(data, (kg) this.dependency, (byte) 1));
            case 1:
                return new fc1(new dh1(model), new w81(model.toString(), (kg) this.dependency));
            default:
                File file = (File) model;
                return new fc1(new dh1(file), new fh0(file, (t80) this.dependency, (byte) 0));
        }
    }
}
