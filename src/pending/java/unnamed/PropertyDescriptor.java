package unnamed;

public interface PropertyDescriptor extends CallableDescriptor {
    boolean isConst();
    boolean isLateinit();
}
