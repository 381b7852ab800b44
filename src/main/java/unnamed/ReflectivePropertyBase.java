package unnamed;

/**
 * Base class for reflective properties.
 */
public abstract class ReflectivePropertyBase extends ReflectiveBase implements ReflectiveProperty {
    public ReflectivePropertyBase() {
    }

    @SinceVersion(version = "1.1")
    public ReflectivePropertyBase(Object receiver) {
        super(receiver);
    }

    @SinceVersion(version = "1.4")
    public ReflectivePropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    /**
     * Getter, setter and delegate all come from getReflected() and are cast to ReflectiveProperty.
     * The object it returns must implement that interface.
     */
    @Override public ReadableProperty.Getter getGetter() {
        return ((ReflectiveProperty) getReflected()).getGetter();
    }

    @Override public ReflectiveProperty.Setter getSetter() {
        return ((ReflectiveProperty) getReflected()).getSetter();
    }

    /**
     * Resolution of the reflected property is handed to ReflectionUtils using this instance.
     */
    @Override public ReflectiveResult computeReflected() {
        return ReflectionUtils.reflectProperty(this);
    }

    @SinceVersion(version = "1.1")
    @Override
    public Object getDelegate(Object receiver) {
        return ((ReflectiveProperty) getReflected()).getDelegate(receiver);
    }

    /**
     * Invoking the property with a receiver is the same as reading its value.
     */
    @Override public Object invoke(Object receiver) {
        return get(receiver);
    }
}
