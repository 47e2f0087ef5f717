/*
 * Shorthand for running fragment transactions: a builder lambda configures a transaction from the
 * fragment's child manager or the activity's support manager, and the transaction is then
 * committed. Only the activity add variant pushes onto the back stack.
 */
package com.cyrinia.app.utils.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

fun Fragment.executeFragmentTransaction(action: FragmentTransaction.() -> Unit) {
    // Uses the child manager, so the container IDs must belong to this fragment's own view.
    val transaction = childFragmentManager.beginTransaction()
    action(transaction)
    transaction.commit()
}

fun FragmentActivity.executeFragmentTransaction(action: FragmentTransaction.() -> Unit) {
    val transaction = supportFragmentManager.beginTransaction()
    action(transaction)
    transaction.commit()
}

fun Fragment.replaceFragment(@IdRes containerRes: Int, fragment: Fragment, tag: String? = null) {
    executeFragmentTransaction { replace(containerRes, fragment, tag) }
}

fun FragmentActivity.addFragment(@IdRes containerRes: Int, fragment: Fragment, tag: String?) {
    executeFragmentTransaction { add(containerRes, fragment, tag).addToBackStack(null) }
}

fun FragmentActivity.replaceFragment(@IdRes containerRes: Int, fragment: Fragment, tag: String?) {
    executeFragmentTransaction { replace(containerRes, fragment, tag) }
}
