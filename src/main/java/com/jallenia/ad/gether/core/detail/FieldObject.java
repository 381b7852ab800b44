/*
 * Wraps a value together with the reflected field it was read from, so private fields can be read
 * step by step through an object graph. getByFieldName and getInnerField move from one value to
 * the next. asClz, asString and mustString then give the final value in a typed form. When a
 * lookup fails you get an empty wrapper or null rather than an exception, so callers chain calls
 * without try blocks and check the result at the end.
 */
package com.jallenia.ad.gether.core.detail;

import androidx.annotation.Nullable;

import com.jallenia.ad.gether.tool.AdParserLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * 反射工具
 */
public class FieldObject {

    /**
     * The wrapped value, or null after a failed lookup; with a null value getByFieldName returns
     * this and the typed accessors return null.
     */
    public Object from;
    /**
     * Field the value was read from; null for wrappers made by newFieldObject and for empty
     * wrappers.
     */
    public Field field;
    public FieldObject(Field f, Object from){
        field = f;
        this.from = from;
    }

    /**
     * Looks only at fields declared on obj's runtime class, not its superclasses; any Throwable,
     * including a missing field or a null obj, gives null.
     */
    public static Object getFieldByName(Object obj, String fieldName) {
        try{
            Field f=obj.getClass().getDeclaredField(fieldName);
            f.setAccessible(true);

            if ((f.getModifiers() & Modifier.STATIC) != 0) {
                return f.get(null);
            }
            else {
                return f.get(obj);
            }
        } catch (Throwable e){
        }
        return null;
    }

    /**
     * Applies getByFieldName once per name, in list order. For example ["a", "b"] reads from.a,
     * then that value's b. A missing link yields an empty wrapper that later steps return
     * unchanged; an empty list returns f itself.
     */
    public static FieldObject getInnerField(FieldObject f, List<String> fieldNames){
        FieldObject ret = f;
        for(String fieldName : fieldNames){
            ret = ret.getByFieldName(fieldName);
        }
        return ret;
    }

    /**
     * Returns null when there is no value or when the value is not an instance of clz, rather than
     * throwing.
     */
    @Nullable
    public <T> T asClz(Class<T> clz){

        if(from == null){
            return null;
        }

        T ret = null;
        try{
            ret = clz.cast(from);
        }catch(ClassCastException e){
            ret =  null;
        }
        return  ret;
    }

    public String asString(){
        try
        {
            return  asClz(String.class);
        }
        catch (Exception ex) {
        }
        return null;
    }

    /**
     * Logs every declared field of the value with its type and value, private ones included.
     */
    public void enumField(){
        // A null value throws inside the try and is swallowed, so nothing is logged.
        try {
            for(Field f : from.getClass().getDeclaredFields()){
                f.setAccessible(true);
                AdParserLog.INSTANCE.d("field name = " +f.getName()+ ", clz = " + f.getType().getName() + ", StringValue = " + f.get(from));
            }

            for(Method m : from.getClass().getMethods()){
            }
        } catch (Exception e){
        }
    }

    /**
     * Clears the accessible flag on the Field object held by this wrapper before normal
     * finalization.
     */
    @Override
    public void finalize() throws Throwable {
        if(field != null) {
            field.setAccessible(false);
        }
        super.finalize();
    }

    /**
     * Searches the runtime class first, then each superclass, so inherited private fields are
     * found. Returns this when there is no value, and an empty wrapper when the field is missing
     * or cannot be read.
     */
    public FieldObject getByFieldName(String fieldName){
        if(from == null) {
            return this;
        }

        Class<?> clazz;
        Field foundField = null;

        clazz = from.getClass();

        // walk up the class hierarchy until the field is found
        while(foundField == null && clazz != null) {
            try {
                // A missing field throws here; the catch moves to the superclass, and the loop
                // stops after Object, whose superclass is null.
                foundField = clazz.getDeclaredField(fieldName);
            } catch (Throwable e) {
                clazz = clazz.getSuperclass();
            }
        }

        try{

            if(null != foundField) {
                foundField.setAccessible(true);

                // Static fields are read with a null receiver.
                if ( (foundField.getModifiers() & Modifier.STATIC) != 0 ) {
                    return new FieldObject(foundField, foundField.get(null));
                }
                else {
                    return new FieldObject(foundField, foundField.get(from));
                }
            }
        } catch (Throwable e){
        }

        // An empty wrapper rather than null keeps chained getByFieldName calls from throwing.
        return  new FieldObject(null, null);
    }



    public static FieldObject newFieldObject(Object obj) {
        return new FieldObject(null, obj);
    }

    /**
     * Null unless the value is a String; there is no conversion.
     */
    public String mustString() {
        try {
            if(from != null && from instanceof String) {
                return (String) from;
            }
        }
        catch (Exception e) {
        }
        return null;
    }



    /**
     * 查找匹配成员变量所属的对象
     */
    public FieldObject getFieldObjectByClz(Class<?> clz) {
        // Takes the first field declared on the value's own class whose declared type is clz or a
        // subtype, then re-reads it by name. The order of getDeclaredFields is not specified, so
        // with several matches the choice is not fixed. Returns null, not an empty wrapper, when
        // nothing matches.
        if(from != null) {
            for (Field f : from.getClass().getDeclaredFields()) {
                try {

                    if (clz.isAssignableFrom(f.getType())) {
                        return getByFieldName(f.getName());
                    }

                } catch (Exception e) {

                }
            }
        }
        return null;
    }
    public static void enumField(Class<?> clz) {
        try {
            for(Field f : clz.getDeclaredFields()){
            }

        } catch (Exception e){
        }

    }

    /**
     * Returns null instead of throwing when the class is not on the classpath.
     */
    public static Class<?> safeForClass(String class_name) {
        try {
            return Class.forName(class_name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
