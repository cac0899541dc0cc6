/*
 * Represents a call of the form target.name(...) in the bridge's expression tree and evaluates it.
 * evaluate first collects argument values through evaluateArgs. If the target is a
 * VariableReference with one fixed name, the call goes to the resolver in the context's functions.
 * Otherwise the target is evaluated and dispatched by its runtime kind: NativeFunction,
 * ContextFunction, or a plain object called by reflection. For reflection, declared type
 * expressions pick an overload by Class; without them, a method is matched from the runtime
 * values.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MethodInvocation extends Expression {

    /**
     * Receiver expression; equals and hashCode treat a null target as equal only to another null
     * target.
     */
    private Expression target;

    
    /**
     * Optional expressions that evaluate to Class objects naming the wanted parameter types. It
     * stays null when the constructor gets a null list, which makes reflective lookup match on
     * runtime values and makes formatArgs return empty text.
     */
    private Expression[] arguments;

    
    /**
     * The list is copied into a new array, so later changes to the caller's list do not alter this
     * node; name, when-clauses and client id go to Expression.
     */
    public MethodInvocation(Expression target, String name, List<Expression> arguments, List<Expression> whenClauses, ClientId clientId) {
        super(name, whenClauses, clientId);
        this.target = target;
        if (arguments != null) {
            this.arguments = new Expression[arguments.size()];
            arguments.toArray(this.arguments);
        }
    }

    @Override
    public final Result evaluate(CallScope scope, BridgeContext context) {
        // Argument values are computed before the target on every path, and every dispatch branch
        // receives this same list.
        List<Object> values = evaluateArgs(scope, context);

        // The resolver branch is taken only for a VariableReference target whose name equals a
        // fixed constant. Any other target, including other variable names, is evaluated and
        // dispatched by type below.
        if (!(target instanceof VariableReference) || ((VariableReference)target).getName().equals(decryptString(new int[]{}, "", false).intern()) == false) {
            Object ctx = target.evaluate(scope, context).getValue();

            if (ctx instanceof NativeFunction) {
                // A NativeFunction receives the method name with the registry and scope, not the
                // whole context.
                Object value = ((NativeFunction) ctx).invoke(getName(), values, context.getRegistry(), scope);
                return new Result(value);
            } else if (ctx instanceof ContextFunction) {
                context.getRegistry();
                // A ContextFunction receives the whole BridgeContext instead of just the registry.
                Object value = ((ContextFunction) ctx).invoke(context, getName(), values, scope);
                return new Result(value);
            } else {
                // Fall back to a reflective call on the target object
                try {
                    Method method;
                    if (arguments == null) {
                        // With no declared types, the method is matched from the receiver and the
                        // runtime argument values.
                        method = ArrayUtils.findMethod(ctx, getName(), values);
                    } else {
                        // Each declared argument expression must evaluate to a Class for the cast
                        // in resolveArgTypes to succeed.
                        List<Class> argTypes = resolveArgTypes(arguments, scope, context);
                        method = ArrayUtils.findMethodByTypes(ctx, getName(), argTypes);
                    }

                    if (method != null) {
                        // The evaluated values are passed in list order, not the type expressions.
                        Object result = method.invoke(ctx, values.toArray());
                        return new Result(result);
                    } else {
                        // A missing method is logged first and then thrown, and the generic catch
                        // below wraps it in a RuntimeException.
                        ErrorLogger.logError(context.getErrorContext(), decryptString(new int[]{}, "", false).intern() + getName() + formatArgs() + decryptString(new int[]{}, "", false).intern() + values, null);
                        throw new NoSuchMethodException(decryptString(new int[]{}, "", false).intern() + getName() + formatArgs() + decryptString(new int[]{}, "", false).intern() + values);
                    }
                } catch (IllegalAccessException e) {
                    // Access and argument mismatches are only logged, so control falls through and
                    // evaluate returns null rather than a Result.
                    ErrorLogger.logError(context.getErrorContext(), decryptString(new int[]{}, null, true).intern() + this, e);
                } catch (IllegalArgumentException argEx) {
                    ErrorLogger.logError(context.getErrorContext(), decryptString(new int[]{}, null, true).intern() + this, argEx);
                } catch (Exception e) {
                    // Any other failure, including an InvocationTargetException from the invoked
                    // method, is rethrown unchecked.
                    throw new RuntimeException(e);
                }
                return null;
            }
        } else {
            // Hands the precomputed values to the evaluator the resolver returns for this name,
            // then calls setResolved(false) on the Result.
            return context.getFunctions().getResolver().resolve(getName()).evaluate(scope, context, values).setResolved(false);
        }
    }

    
    /**
     * Evaluates each type expression in order and casts its value to Class, giving a list parallel
     * to nodes. A null value passes the cast and becomes a null entry.
     */
    private static List<Class> resolveArgTypes(Expression[] nodes, CallScope scope, BridgeContext context) {
        List<Class> types = new ArrayList<Class>();
        int size = nodes.length;
        for (int i = 0; i < size; i++) {
            Object value = nodes[i].evaluate(scope, context).getValue();
            types.add((Class) value);
        }
        return types;
    }

    @Override
    public final String toString() {
        // The signature is built from the values that the base class's getArgs returns.
        return toSignature(getArgs());
    }

    @Override
    final String toSignature(Object[] values) {
        // Joins the target's text, the name, the type section from formatArgs and the given
        // values, with fixed constants between them.
        return target + decryptString(new int[]{}, "", true).intern() + getName() + formatArgs() + decryptString(new int[]{}, "", false).intern() + joinArgs(values) + decryptString(new int[]{}, "", false).intern();
    }

    private String formatArgs() {
        // Untyped calls get empty text here, so their signatures and error messages leave out the
        // type section.
        if (arguments != null) {
            return decryptString(new int[]{}, "", false).intern() + joinArgs(arguments) + decryptString(new int[]{}, "", false).intern();
        } else {
            return "";
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() == o.getClass()) {

            // Base Expression state must match before target and arguments are compared.
            if (super.equals(o) == false) return false;
            MethodInvocation that = (MethodInvocation) o;
            if (target != null) {
                if (target.equals(that.target) == false) return false;
            } else if (that.target != null) return false;

            // Arrays.equals compares element by element and treats two null arrays as equal.
            return Arrays.equals(arguments, that.arguments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (target != null ? target.hashCode() : 0);
        // Arrays.hashCode gives 0 for a null array, which matches equals.
        result = 31 * result + Arrays.hashCode(arguments);
        return result;
    }

    // Decodes an obfuscated string constant from encodedChars.
    private static String decryptString(int[] spec, String mask, boolean reverse) {
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            // The loops use the static SyncState.index as their counter, so the whole transform
            // runs under SyncState.lock to stop concurrent calls from interleaving.
            synchronized (SyncState.lock) {
                // spec gives the start offset into encodedChars, the length, a per-character
                // subtraction and a rotation count, in that order.
                int start = spec[0];
                int length = spec[1];
                int shift = spec[2];
                int rotation = spec[3];
                char[] chars = new char[length];
                System.arraycopy(encodedChars, start, chars, 0, length);
                // With a mask, each char is doubled, plus one where the mask byte is 1, minus the
                // previous output char.
                if (maskBytes != null) {
                    char[] buffer = new char[length];
                    SyncState.index = 0;
                    char previous = 0;
                    while (SyncState.index < length) {
                        if (maskBytes[SyncState.index] == 1) {
                            buffer[SyncState.index] = (char) ((chars[SyncState.index] << 1) + 1 - previous);
                        } else {
                            buffer[SyncState.index] = (char) ((chars[SyncState.index] << 1) - previous);
                        }
                        previous = buffer[SyncState.index];
                        SyncState.index++;
                    }
                    chars = buffer;
                }
                // Moves the first rotation chars to the end; with length 5 and rotation 2, abcde
                // becomes cdeab.
                if (rotation > 0) {
                    char[] buffer = new char[length];
                    System.arraycopy(chars, 0, buffer, 0, length);
                    System.arraycopy(buffer, 0, chars, length - rotation, rotation);
                    System.arraycopy(buffer, rotation, chars, 0, length - rotation);
                }
                if (reverse) {
                    char[] buffer = new char[length];
                    SyncState.index = 0;
                    while (SyncState.index < length) {
                        buffer[SyncState.index] = chars[length - SyncState.index - 1];
                        SyncState.index++;
                    }
                    chars = buffer;
                }
                if (shift > 0) {
                    SyncState.index = 0;
                    while (SyncState.index < length) {
                        // Subtracts spec[2], the same value as shift, from every char.
                        chars[SyncState.index] = (char) (chars[SyncState.index] - spec[2]);
                        SyncState.index++;
                    }
                }
                return new String(chars);
            }
        } catch (UnsupportedEncodingException e) {
            // The checked encoding exception escapes unchecked; the throw keyword only spares the
            // method a return statement.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so any Throwable is thrown unchanged.
        throw (T) thrown;
    }

    /**
     * Source array that the spec offsets index into.
     */
    private static char[] encodedChars = {};
}
