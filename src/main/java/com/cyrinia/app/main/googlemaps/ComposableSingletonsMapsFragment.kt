/*
 * Exposes the two map composables under short internal names, one as plain content and one as
 * RowScope content.
 */
package com.cyrinia.app.main.googlemaps

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val lambda1: @Composable () -> Unit = ComposableSingletonsMapsFragment1

internal val lambda2: @Composable RowScope.() -> Unit = ComposableSingletonsMapsFragment2
