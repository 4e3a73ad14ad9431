package com.e.resources_a;

public final class ResourceIdsA {

    public static final class Ids {

        /**
         * Same value as in ResourceIdsB and ResourceIdsC. Being a compile-time constant, it is
         * inlined into callers.
         */
        public static final int          resourceId                      = 2131820797;

        private Ids() {
            // do not instantiate
        }
    }

    private ResourceIdsA() {
        // do not instantiate
    }
}
