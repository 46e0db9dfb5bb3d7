/*
 * Holds what is needed for one reflective call: the class, method name and parameter types to look
 * up, plus the target and arguments to call with. The constructor leaves method null and only
 * resolve fills it, so resolve must run before invoke. resolve returns this, so the two can be
 * chained. Lookup failures come out as the exceptions resolve declares, and call failures as those
 * invoke declares.
 */
package android.ext;

import JaldeRel.socket.ApiBridge;

import android.app.Casts;
import android.app.AppGuard;
import android.menu.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import luaj.compiler.LuaBridge;
import luaj.compiler.GuardedCalls;

import app.crypto.CompatHelper;

class MethodInvoker {

    Class<?> targetClass;
    String methodName;
    Class<?>[] paramTypes;

    /**
     * Null until resolve runs. It is replaced on every later resolve.
     */
    Method method;
    Object target;
    Object[] args;

    public MethodInvoker(Class<?> targetClass, String methodName, Class<?>[] paramTypes, Object target, Object[] args) {
        this.targetClass = targetClass;
        this.methodName = methodName;
        this.paramTypes = paramTypes;
        this.target = target;
        this.args = args;
        method = null;
    }

    /**
     * Each accessor below returns its field only when its helper's check call meets the stated
     * sign, and null otherwise.
     */
    public static Class[] paramTypesOf(Object object) {
        return CompatHelper.check() < 0 ? ((MethodInvoker) object).paramTypes : null;
    }

    public static Object targetOf(Object object) {
        return ApiBridge.verify() >= 0 ? ((MethodInvoker) object).target : null;
    }

    public static String methodNameOf(Object object) {
        return LuaBridge.check() < 0 ? ((MethodInvoker) object).methodName : null;
    }

    public static Class targetClassOf(Object object) {
        return AppGuard.check() < 0 ? ((MethodInvoker) object).targetClass : null;
    }

    public static Object[] argsOf(Object object) {
        return StringDecoder.check() < 0 ? ((MethodInvoker) object).args : null;
    }

    public static Method methodOf(Object object) {
        return CompatBridge.check() < 0 ? ((MethodInvoker) object).method : null;
    }

    public MethodInvoker resolve() throws NoSuchMethodException, SecurityException {
        // Looks the method up again on every call, overwriting any earlier result.
        method = Casts.findMethod(targetClassOf(this), methodNameOf(this), paramTypesOf(this));
        return this;
    }

    public Object invoke() throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Passes the stored target and args unchanged, so they must match the resolved method's
        // parameter types.
        return GuardedCalls.invoke(methodOf(this), targetOf(this), argsOf(this));
    }

}
