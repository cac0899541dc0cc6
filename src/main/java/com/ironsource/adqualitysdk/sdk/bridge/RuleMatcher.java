/*
 * Decides whether a field reference qualifies. An optional type rule is checked first, then an
 * optional named rule found on the bridge. The three type rules compare the target type with the
 * field's value (instance check), with its declared type (exact match), or with its declared type
 * (assignable from). The builder fills one matcher in place, and `build` returns that same
 * matcher.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public final class RuleMatcher {
	private String targetName;
	private TypeRule typeFilter;

	static final class InstanceOfRule
			extends TypeRule {
		InstanceOfRule(Class targetType) {
			super(targetType);
		}

		@Override
		final boolean matches(FieldReference field) {
			// Checks the field's current value, not its declared type, so a null value never
			// matches.
			return getType().isInstance(field.getValue());
		}
	}

	static final class ExactTypeRule
			extends TypeRule {
		ExactTypeRule(Class targetType) {
			super(targetType);
		}

		@Override
		public final boolean matches(FieldReference field) {
			return getType().equals(field.getField().getType());
		}
	}

	static final class AssignableTypeRule
			extends TypeRule {
		AssignableTypeRule(Class targetType) {
			super(targetType);
		}

		@Override
		public final boolean matches(FieldReference field) {
			// True when the declared type is the target or a subtype of it; for example, a target
			// of Object accepts every declared type.
			return getType().isAssignableFrom(field.getField().getType());
		}
	}

	abstract static class TypeRule {
		private Class type;

		TypeRule(Class targetType) {
			this.type = targetType;
		}

		abstract boolean matches(FieldReference field);

		final Class getType() {
			return this.type;
		}
	}

	/**
	 * The type filter rejects before any rule runs. When no rule is found for the name, the field
	 * is accepted.
	 */
	public final boolean evaluate(FieldReference field, CallScope scope, BridgeContext bridge, List<Object> list) {
		if (typeFilter != null) {
			if (!typeFilter.matches(field)) {
				return false;
			}
		}

		if (targetName != null) {
			Rule rule = bridge.findRule(targetName);

			if (rule != null) {
				// The field is put first in a copy, so the rule sees it as argument 0 and the
				// caller's list is left unchanged.
				List clone = new ArrayList(list);
				clone.add(0, field);

				return rule.resolve(scope, bridge, clone).asBoolean();
			}
		}

		return true;
	}

	public static final class Builder {
		private RuleMatcher matcher;

		public Builder() {
			this.matcher = new RuleMatcher();
		}

		public final Builder assignableFrom(Class targetType) {
			// Each type method replaces any earlier filter, so the last one called wins.
			this.matcher.typeFilter = new AssignableTypeRule(targetType);

			return this;
		}

		public final Builder exactType(Class targetType) {
			this.matcher.typeFilter = new ExactTypeRule(targetType);

			return this;
		}

		public final Builder instanceOf(Class targetType) {
			this.matcher.typeFilter = new InstanceOfRule(targetType);

			return this;
		}

		public final Builder named(String targetName) {
			this.matcher.targetName = targetName;
			return this;
		}

		public final RuleMatcher build() {
			return this.matcher;
		}
	}
}
