package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The settings screen's view model. The screen keeps no state in it; it only asks for it.
 */
class SettingViewModel : ViewModel()
