package app.host

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity every screen runs in, the launcher included; the global play view attaches to it
 * (PlayViewManager.attach).
 */
open class HostActivity : AppCompatActivity()
