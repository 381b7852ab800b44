package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.MutablePropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KProperty1;

/**
 * Base class for reflective properties.
 */
public abstract class ReflectivePropertyBase extends MutablePropertyReference1 implements KMutableProperty1 {
    public ReflectivePropertyBase() {
    }

    @SinceKotlin(version = "1.1")
    public ReflectivePropertyBase(Object receiver) {
        super(receiver);
    }

    @SinceKotlin(version = "1.4")
    public ReflectivePropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    /**
     * Getter, setter and delegate all come from getReflected() and are cast to KMutableProperty1.
     * The object it returns must implement that interface.
     */
    @Override public KProperty1.Getter getGetter() {
        return ((KMutableProperty1) getReflected()).getGetter();
    }

    @Override public KMutableProperty1.Setter getSetter() {
        return ((KMutableProperty1) getReflected()).getSetter();
    }

    /**
     * Resolution of the reflected property is handed to Kotlin's Reflection using this instance.
     */
    @Override public KCallable computeReflected() {
        return Reflection.mutableProperty1(this);
    }

    @SinceKotlin(version = "1.1")
    @Override
    public Object getDelegate(Object receiver) {
        return ((KMutableProperty1) getReflected()).getDelegate(receiver);
    }

    /**
     * Invoking the property with a receiver is the same as reading its value.
     */
    @Override public Object invoke(Object receiver) {
        return get(receiver);
    }
}
