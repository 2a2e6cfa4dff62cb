package com.eltara.courier.mktcourier.holiday
