/*
 * Final fields hold a view setup of policy, CameraResolution callback, style and int flags, built
 * through Builder. A Builder starts from defaults or copies an existing config, its setters chain,
 * and build snapshots the current values into a new ViewConfig.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ViewConfig {
    public static final int MODE_FULL = 1;
    public static final int MODE_NONE = 0;
    public final Policy policy;
    public final CameraResolution callback;
    public final Style style;
    public final int flags;

    public ViewConfig(Policy policy, CameraResolution callback, Style style, int flags) {
        this.policy = policy;
        this.callback = callback;
        this.style = style;
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public Policy getPolicy() {
        return policy;
    }

    public Style getStyle() {
        return style;
    }

    public CameraResolution getCallback() {
        return callback;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {
    }

    public static final class Builder {
        public Policy policy;
        public CameraResolution callback;
        public Style style;
        public int flags;

        /**
         * Copies all four values from config over the defaults, so build() without further setters
         * gives a config with equal values; a null config throws NullPointerException.
         */
        public Builder(ViewConfig config) {
            this.policy = Policy.DEFAULT;
            this.callback = null;
            this.style = null;
            this.flags = 0;
            policy = config.getPolicy();
            callback = config.getCallback();
            style = config.getStyle();
            flags = config.getFlags();
        }

        /**
         * Defaults: Policy.DEFAULT, no callback, no style, flags 0.
         */
        public Builder() {
            this.policy = Policy.DEFAULT;
            this.callback = null;
            this.style = null;
            this.flags = 0;
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        public static Builder from(ViewConfig config) {
            return new Builder(config);
        }

        /**
         * Each call makes a new ViewConfig from the current values, so one builder can produce
         * several configs and later setter calls leave earlier results unchanged.
         */
        public ViewConfig build() {
            return new ViewConfig(policy, callback, style, flags);
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setPolicy(Policy policy) {
            this.policy = policy;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setCallback(CameraResolution callback) {
            this.callback = callback;
            return this;
        }
    }
}
