package com.calvodex.data.remote.responses
