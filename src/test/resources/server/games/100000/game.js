// 100000: a placeholder game
document.title = "100000";
