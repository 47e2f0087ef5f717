/*
 * Marker interface with no members; implementers such as PushMessageParser only declare the type.
 */
package com.cyrinia.app.service.notification.push

interface PushNotificationTarget
