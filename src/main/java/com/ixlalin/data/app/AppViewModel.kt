/*
 * Loads a project on viewModelScope, showing progress around the request and invoking the callback
 * only when both the HTTP layer and the body's status report success.
 */
package com.ixlalin.data.app

import androidx.lifecycle.viewModelScope
import com.ixlalin.common.base.BaseViewModel
import com.ixlalin.common.enums.HTTPStatusCode
import com.ixlalin.data.model.general.entity.Project
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppViewModel @Inject constructor(
    private val repository: AppRepository
) : BaseViewModel() {

    fun getProject(id:Int,callback:(Project)->Unit) {
        viewModelScope.launch(exceptionHandler) {
            viewProgress()
            val response = repository.getProject(id)
            // A successful HTTP response whose body status is not 200, or whose project is null,
            // ends without calling the callback.
            if(response.isSuccessful && response.body()?.status == HTTPStatusCode.Success){
                response.body()?.project?.let {
                    callback(it)
                }
            }
            hideProgress()
        }
    }
}
