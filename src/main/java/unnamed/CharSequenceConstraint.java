package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifier for character sequences.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier(applicableTo = CharSequence.class)
public @interface CharSequenceConstraint {
    String value();
    /**
     * Defaults to ALWAYS, so only value has to be supplied.
     */
    Condition when() default Condition.ALWAYS;
}
