/*
 * View action that stores a country code taken from the first geocoded address in the presenter's
 * location repository.
 */
package com.cyrinia.app.main

import android.location.Address
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import java.util.Locale

internal class CountryCodeUpdater(private val addresses: List<Address>?,
                                  private val presenter: MainPresenter) :
        (BasePresenterImpl.ViewHolder<MainContract.View>) -> Unit {
    override fun invoke(holder: BasePresenterImpl.ViewHolder<MainContract.View>) {
        // A null or empty address list stores nothing, and the holder argument is never read.
        if (addresses != null && addresses.isNotEmpty()) {
            // A null or empty code, such as "", falls back to Locale.getDefault().country.
            val countryCode = addresses[0].countryCode?.takeIf { it.isNotEmpty() }
                    ?: Locale.getDefault().country
            presenter.locationRepository.setCountryCode(countryCode)
        }
    }
}
