// runner: a placeholder game
document.title = "runner";
