package com.fenrenix.tde.ui;

/**
 * A page holding the build settings of an OS2200 project: the debug setup tab tells it which build is chosen.
 */
public interface IOS2200BuildPage {

	/**
	 * @param buildType 1 for the debug build, 0 for the standard build
	 */
	void setBuildType(int buildType);
}
