package com.calvodex.domain.models
