/*
 * Describes a request as a target FieldFilter, an optional FieldAccessor helper, a tag list, a
 * size and integer limits held in RequestSettings. RequestConfigBuilder fills one config through
 * chained setters and finishes with build or buildWithHelper. The reaches methods and
 * getScaledValue then compare a caller's size against each limit with an inclusive >= test.
 * RequestSettings defines equality and hashing over every setting, recording the target and helper
 * by class rather than by instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class RequestConfig {
    /**
     * Two settings compare equal when their target and helper classes, tags, size, limits, enabled
     * flag, custom class and extra all match, even when their target instances differ.
     */
    static final class RequestSettings {
        private Class customClass;
        private Class targetClass;
        private Class helperClass;

        private List<String> tags;
        private int size;

        /**
         * The -1 defaults for the first, second and third limits let any size of -1 or more pass
         * the >= test. The Integer.MAX_VALUE defaults for the fourth and fifth limits let only
         * that exact size pass.
         */
        private int firstLimit = -1;
        private int secondLimit = -1;
        private int scaledValue = -1;
        private int thirdLimit = -1;
        private int fifthLimit = Integer.MAX_VALUE;
        private int fourthLimit = Integer.MAX_VALUE;
        private boolean enabled = false;

        private Object extra;

        /**
         * Primitive fields are compared first as a cheap early exit. Each reference field is then
         * compared with a null-safe check in which two nulls count as equal.
         */
        @Override
        public final boolean equals(Object o) {
            boolean canEqual;
            boolean canEqual2;
            boolean canEqual3;
            boolean canEqual4;
            boolean canEqual5;
            if (this == o) {
                return true;
            }
            if (o != null && getClass() == o.getClass()) {
                RequestSettings that = (RequestSettings) o;
                if (this.size != that.size) {
                    return false;
                }
                if (this.firstLimit != that.firstLimit) {
                    return false;
                }
                if (this.secondLimit != that.secondLimit) {
                    return false;
                }
                if (this.scaledValue != that.scaledValue) {
                    return false;
                }
                if (this.thirdLimit != that.thirdLimit) {
                    return false;
                }
                if (this.fifthLimit != that.fifthLimit) {
                    return false;
                }
                if (this.fourthLimit != that.fourthLimit) {
                    return false;
                }
                if (this.enabled != that.enabled) {
                    return false;
                }
                if (this.customClass != null) {
                    canEqual = this.customClass.equals(that.customClass);
                } else {
                    canEqual = that.customClass == null;
                }
                if (!canEqual) {
                    return false;
                }
                if (this.targetClass != null) {
                    canEqual2 = this.targetClass.equals(that.targetClass);
                } else {
                    canEqual2 = that.targetClass == null;
                }
                if (!canEqual2) {
                    return false;
                }
                if (this.helperClass != null) {
                    canEqual3 = this.helperClass.equals(that.helperClass);
                } else {
                    canEqual3 = that.helperClass == null;
                }
                if (!canEqual3) {
                    return false;
                }
                if (this.tags != null) {
                    canEqual4 = this.tags.equals(that.tags);
                } else {
                    canEqual4 = that.tags == null;
                }
                if (!canEqual4) {
                    return false;
                }
                if (this.extra != null) {
                    canEqual5 = this.extra.equals(that.extra);
                } else {
                    canEqual5 = that.extra == null;
                }
                if (!canEqual5) {
                    return false;
                }
                return true;
            }
            return false;
        }


        @Override
        public final int hashCode() {
            int hashCode;
            int result;
            int result2;
            int result3;
            // Folds the same fields as equals, in a fixed order, with multiplier 31 and 0 for
            // null, so equal settings always hash alike. int overflow simply wraps.
            int result5 = this.customClass != null ? this.customClass.hashCode() : 0;
            int result6 = result5 * 31;
            if (this.targetClass != null) {
                result = this.targetClass.hashCode();
            } else {
                result = 0;
            }
            int result7 = (result6 + result) * 31;
            if (this.helperClass != null) {
                result2 = this.helperClass.hashCode();
            } else {
                result2 = 0;
            }
            int result8 = (result7 + result2) * 31;
            if (this.tags != null) {
                hashCode = this.tags.hashCode();
            } else {
                hashCode = 0;
            }
            int result9 = (((((((((result8 + hashCode) * 31) + this.size) * 31) + this.firstLimit) * 31) + this.secondLimit) * 31) + this.scaledValue) * 31;
            int result10 = (((result9 + this.thirdLimit) * 31) + this.fifthLimit) * 31;
            int result11 = (((result10 + this.fourthLimit) * 31) + (this.enabled ? 1 : 0)) * 31;
            if (this.extra != null) {
                result3 = this.extra.hashCode();
            } else {
                result3 = 0;
            }
            return result11 + result3;
        }
    }

    public static final class RequestConfigBuilder {
        /**
         * Each builder owns exactly one config, and build returns that same instance. Setters
         * called after build therefore change the returned config, and a second build returns the
         * same object again.
         */
        private RequestConfig config = new RequestConfig((byte) 0);

        public final RequestConfigBuilder setFirstLimit(int firstLimit) {
            this.config.settings.firstLimit = firstLimit;
            return this;
        }

        public final RequestConfigBuilder setSecondLimit(int secondLimit) {
            this.config.settings.secondLimit = secondLimit;
            return this;
        }

        public final RequestConfigBuilder setScaledValue(int scaledValue) {
            this.config.settings.scaledValue = scaledValue;
            return this;
        }

        public final RequestConfigBuilder setThirdLimit(int thirdLimit) {
            this.config.settings.thirdLimit = thirdLimit;
            return this;
        }

        public final RequestConfigBuilder setFourthLimit(int fourthLimit) {
            this.config.settings.fourthLimit = fourthLimit;
            return this;
        }

        public final RequestConfigBuilder setFifthLimit(int fifthLimit) {
            this.config.settings.fifthLimit = fifthLimit;
            return this;
        }

        public final RequestConfigBuilder setEnabled(boolean enabled) {
            this.config.settings.enabled = enabled;
            return this;
        }

        public final RequestConfigBuilder setExtra(Object extra) {
            this.config.settings.extra = extra;
            return this;
        }

        public final RequestConfig build(FieldFilter target, List<String> tags, int size) {
            return buildWithHelper(target, null, tags, size);
        }

        /**
         * target must be non-null because its class is read directly. A null helper is allowed and
         * leaves helperClass null; build is this call with no helper.
         */
        public final RequestConfig buildWithHelper(FieldFilter target, FieldAccessor helper, List<String> tags, int size) {
            this.config.target = target;
            this.config.helper = helper;
            this.config.settings.tags = tags;
            this.config.settings.size = size;
            this.config.settings.targetClass = target.getClass();
            this.config.settings.helperClass = helper != null ? helper.getClass() : null;
            return this.config;
        }

        /**
         * true stores -1, so every size of -1 or more reaches the limit; false stores
         * Integer.MAX_VALUE, so only that exact size does. The three setters below follow the same
         * mapping; for example, setThirdLimitUnbounded(false) makes reachesThirdLimit(1000) false.
         */
        public final RequestConfigBuilder setSecondLimitUnbounded(boolean boundLimit) {
            this.config.settings.secondLimit = boundLimit ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public final RequestConfigBuilder setThirdLimitUnbounded(boolean boundLimit) {
            this.config.settings.thirdLimit = boundLimit ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public final RequestConfigBuilder setFourthLimitUnbounded(boolean boundLimit) {
            this.config.settings.fourthLimit = boundLimit ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public final RequestConfigBuilder setFifthLimitUnbounded(boolean boundLimit) {
            this.config.settings.fifthLimit = boundLimit ? -1 : Integer.MAX_VALUE;
            return this;
        }
    }

    private RequestSettings settings = new RequestSettings();
    private FieldAccessor helper;
    private FieldFilter target;

    /**
     * Package-private entry used by the builder with a dummy byte; it delegates to the private
     * no-argument constructor.
     */
    RequestConfig(byte b) {
        this();
    }


    /**
     * Stores customClass, which is read only by the settings' equals and hashCode. It returns the
     * settings rather than the config, so it cannot be chained with builder calls.
     */
    public final RequestSettings setTargetClass(Class customClass2) {
        this.settings.customClass = customClass2;
        return this.settings;
    }

    private RequestConfig() {
    }

    public final FieldFilter getTarget() {
        return this.target;
    }

    public final FieldAccessor getHelper() {
        return this.helper;
    }

    /**
     * Returns the stored list without copying, so later changes to it show through the config and
     * affect settings equality.
     */
    public final List<String> getTags() {
        return settings.tags;
    }

    public final int getSize() {
        return settings.size;
    }

    private static boolean isAtLeast(int value, int bound) {
        return value >= bound;
    }

    /**
     * Inclusive test: with firstLimit 10, a size of 10 reaches it and 9 does not.
     */
    public final boolean reachesFirstLimit(int size) {
        return isAtLeast(size, settings.firstLimit);
    }

    /**
     * With secondLimit 3 and scaledValue 50, size 2 gives 0 and size 3 gives 50. With both left at
     * -1, any size of -1 or more gives -1.
     */
    public final int getScaledValue(int size) {
        if (isAtLeast(size, settings.secondLimit)) {
            return settings.scaledValue;
        }
        return 0;
    }

    public final boolean reachesThirdLimit(int size) {
        return isAtLeast(size, settings.thirdLimit);
    }

    /**
     * Defaults to Integer.MAX_VALUE, so unless it is set, this is true only for that exact size;
     * reachesFifthLimit behaves the same way.
     */
    public final boolean reachesFourthLimit(int size) {
        return isAtLeast(size, settings.fourthLimit);
    }

    public final boolean reachesFifthLimit(int size) {
        return isAtLeast(size, settings.fifthLimit);
    }

    public final boolean isEnabled() {
        return settings.enabled;
    }
}
