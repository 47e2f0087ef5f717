/*
 * Fallback in-app browser. createIntent stores the URL as an extra, and onCreate inflates the web
 * layout and loads that URL into its WebView. Nothing loads when the extra is absent.
 */
package com.cyrinia.app.utils.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyrinia.app.activity.FontScaleActivity
import com.cyrinia.app.databinding.ActivityWebBinding

class WebActivity : FontScaleActivity() {

    companion object {

        fun createIntent(context: Context, uriString: String): Intent {
            return Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_URI_STRING, uriString)
        }

        /**
         * createIntent and onCreate share this key, so both must use the same value.
         */
        private const val EXTRA_URI_STRING = "extra.uri_string"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.getStringExtra(EXTRA_URI_STRING)?.let {
            binding.webView.loadUrl(it)
        }
    }
}
