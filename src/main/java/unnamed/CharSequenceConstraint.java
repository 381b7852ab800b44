/*
 * Type qualifier annotation for CharSequence values, kept at runtime, with a required string value
 * and a when element that defaults to ALWAYS.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.TypeQualifier;
import javax.annotation.meta.When;

/**
 * Qualifier for character sequences.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@TypeQualifier(applicableTo = CharSequence.class)
public @interface CharSequenceConstraint {
    String value();
    When when() default When.ALWAYS;
}
