// Stand-in for the Google Play services API client: inert, never connects.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
