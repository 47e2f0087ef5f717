package com.cyrinia.app.main.mapbox.navigation

import analyticsevents.placeholder
