/*
 * Looks up a class and a method taking one Context by names obtained at runtime, creates one
 * instance of that class in the constructor, and later calls the method on it reflectively to
 * produce a String. Any failure during setup leaves the matching field null, so getIdentifier
 * returns null instead of throwing.
 */
package device.probe;

import android.content.Context;

import java.lang.reflect.Method;

public final class IdentifierProvider {
    private final Context context;
    private Class clazz;
    private Object target;
    private Method method;

    public final String getIdentifier() {
        Context context = this.context;
        Method serviceMethod = this.method;
        Object instance = this.target;
        String str = null;
        if (instance != null && serviceMethod != null) {
            try {
                // Invocation errors are swallowed, including a result that fails the String cast,
                // and the method then returns null.
                str = (String) serviceMethod.invoke(instance, new Object[]{context});
            } catch (Exception e) {
            }
        }
        return str;
    }

    public IdentifierProvider(Context context) {
        this.context = context;
        try {
            String instanceClassName = (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
            this.clazz = Class.forName(instanceClassName);
            this.target = this.clazz.newInstance();
        } catch (Exception e) {
        }
        try {
            String methodName = (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
            // If class loading failed above, clazz is null and this throws; the exception is
            // caught below, which leaves method null.
            this.method = this.clazz.getMethod(methodName, new Class[]{Context.class});
        } catch (Exception e2) {
        }
    }
}
