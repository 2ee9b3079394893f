package com.example.littleGame;

/**
 * A downloaded game that asks for landscape; the manifest turns the screen.
 */
public class MiniGameLandscape extends MiniGamePortrait {
}
