package student.testingsupport;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Stand-in for the helper library's ReflectionSupport, which no registry serves. */
public class ReflectionSupport {
    /** Calls the receiver's public method of that name that takes those arguments.
     * @return the method's result as returnType
     * @throws RuntimeException when there is no such method, or the call throws
     */
    public static <T> T invoke(Object receiver, Class<T> returnType, String methodName,
            Object... params) {
        for (Method method : receiver.getClass().getMethods()) {
            if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), params)) {
                try {
                    return returnType.cast(method.invoke(receiver, params));
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(methodName + "() threw " + e.getCause(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new RuntimeException(receiver.getClass().getName() + " has no public method "
            + methodName + " that takes these arguments.");
    }

    private static boolean accepts(Class<?>[] types, Object[] params) {
        if (types.length != params.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (params[i] != null && !types[i].isInstance(params[i])) {
                return false;
            }
        }
        return true;
    }
}
