/* Stand-in for ButterKnife 7's butterknife.Bind (the served ButterKnife 10.2.3 names it BindView); written from this app's callers. */
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

/** Marks a field to be bound to the view with the given id (by a generated view binder). */
@Retention(CLASS)
@Target(FIELD)
public @interface Bind {
    int[] value();
}
