package com.RalleZo.ComixEscapeXIV;

/**
 * Stand-in for Cerberus X mojo's Sound: a silent sound.
 */
class c_Sound{
}
